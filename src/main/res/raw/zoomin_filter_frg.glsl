precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// Slow zoom into the centre of the picture.
void main() {
    float s = 1.0 - 0.2 * clamp(amount, 0.0, 1.0);
    gl_FragColor = texture2D(fromTexture, (textureCoordinate - 0.5) * s + 0.5);
}
