precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// The old picture opens like two doors from the middle while the new one grows in behind.
void main() {
    vec2 uv = textureCoordinate;
    float p = clamp(amount, 0.0, 1.0);
    float half_ = p * 0.5;
    if (abs(uv.x - 0.5) < half_) {
        float scale = 0.6 + 0.4 * p;
        gl_FragColor = texture2D(toTexture, (uv - 0.5) * scale + 0.5);
    } else {
        vec2 fromUv = uv;
        fromUv.x = uv.x < 0.5 ? uv.x + half_ : uv.x - half_;
        gl_FragColor = texture2D(fromTexture, fromUv);
    }
}
