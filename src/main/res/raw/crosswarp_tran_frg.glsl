precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// Cross warp: each picture is squeezed toward the centre while they cross-fade from left to right.
void main() {
    vec2 uv = textureCoordinate;
    float x = smoothstep(0.0, 1.0, amount * 2.0 + uv.x - 1.0);
    vec4 a = texture2D(fromTexture, (uv - 0.5) * (1.0 - x) + 0.5);
    vec4 b = texture2D(toTexture, (uv - 0.5) * x + 0.5);
    gl_FragColor = mix(a, b, x);
}
