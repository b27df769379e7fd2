precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// Magic clone: the second take is revealed beside the first along a soft vertical seam that moves with progress.
void main() {
    vec2 uv = textureCoordinate;
    float seam = clamp(amount, 0.0, 1.0);
    float k = smoothstep(seam - 0.02, seam + 0.02, uv.x);
    gl_FragColor = mix(texture2D(toTexture, uv), texture2D(fromTexture, uv), k);
}
