precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// Radial zoom blur that peaks halfway while the pictures cross-fade.
void main() {
    vec2 uv = textureCoordinate;
    float p = clamp(amount, 0.0, 1.0);
    float strength = sin(p * 3.14159265) * 0.3;
    vec2 dir = uv - 0.5;
    vec4 a = vec4(0.0);
    vec4 b = vec4(0.0);
    for (int i = 0; i < 10; i++) {
        float s = 1.0 - strength * float(i) / 10.0;
        a += texture2D(fromTexture, 0.5 + dir * s);
        b += texture2D(toTexture, 0.5 + dir * s);
    }
    gl_FragColor = mix(a, b, smoothstep(0.3, 0.7, p)) / 10.0;
}
