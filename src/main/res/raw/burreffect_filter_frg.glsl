precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// Burr (glitch): the red and blue channels jitter apart and rows tear sideways.
void main() {
    vec2 uv = textureCoordinate;
    float p = clamp(amount, 0.0, 1.0);
    float shake = sin(p * 60.0) * 0.02 * (1.0 - p);
    float tear = step(0.9, fract(sin(floor(uv.y * 40.0) * 12.9898 + p * 78.233) * 43758.5453)) * shake;
    vec2 d = vec2(shake + tear, 0.0);
    float r = texture2D(fromTexture, uv + d).r;
    float g = texture2D(fromTexture, uv + vec2(tear, 0.0)).g;
    float b = texture2D(fromTexture, uv - d).b;
    gl_FragColor = vec4(r, g, b, 1.0);
}
