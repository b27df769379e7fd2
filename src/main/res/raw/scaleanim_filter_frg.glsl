precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// The picture swells and settles back once (a beat).
void main() {
    float s = 1.0 - 0.1 * sin(clamp(amount, 0.0, 1.0) * 3.14159265);
    gl_FragColor = texture2D(fromTexture, (textureCoordinate - 0.5) * s + 0.5);
}
