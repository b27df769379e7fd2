precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// Soul coming in: an enlarged copy shrinks into the picture and becomes more solid.
void main() {
    vec2 uv = textureCoordinate;
    float p = clamp(amount, 0.0, 1.0);
    float s = 1.0 + 0.3 * (1.0 - p);
    vec4 base = texture2D(fromTexture, uv);
    vec4 ghost = texture2D(fromTexture, (uv - 0.5) / s + 0.5);
    gl_FragColor = mix(base, ghost, 0.4 * p);
}
