precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// The new picture scales in from the centre over the old one.
void main() {
    vec2 uv = textureCoordinate;
    float s = max(clamp(amount, 0.0, 1.0), 0.0001);
    vec2 toUv = (uv - 0.5) / s + 0.5;
    if (toUv.x >= 0.0 && toUv.x <= 1.0 && toUv.y >= 0.0 && toUv.y <= 1.0) {
        gl_FragColor = texture2D(toTexture, toUv);
    } else {
        gl_FragColor = texture2D(fromTexture, uv);
    }
}
