precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
// effect progress 0..1 (the filter looks it up by name)
uniform float strength;

// Soul out of body: an enlarged, fading copy drifts out of the picture.
void main() {
    vec2 uv = textureCoordinate;
    float p = clamp(strength, 0.0, 1.0);
    float s = 1.0 + 0.3 * p;
    vec4 base = texture2D(fromTexture, uv);
    vec4 ghost = texture2D(fromTexture, (uv - 0.5) / s + 0.5);
    gl_FragColor = mix(base, ghost, 0.4 * (1.0 - p));
}
