precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// Fade out to black, then fade the new picture in.
void main() {
    vec2 uv = textureCoordinate;
    float p = clamp(amount, 0.0, 1.0);
    if (p < 0.5) {
        gl_FragColor = vec4(texture2D(fromTexture, uv).rgb * (1.0 - p * 2.0), 1.0);
    } else {
        gl_FragColor = vec4(texture2D(toTexture, uv).rgb * (p * 2.0 - 1.0), 1.0);
    }
}
