precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// The old picture fades to grey, the grey picture fades into the new one.
void main() {
    vec2 uv = textureCoordinate;
    float p = clamp(amount, 0.0, 1.0);
    vec4 a = texture2D(fromTexture, uv);
    vec4 b = texture2D(toTexture, uv);
    vec3 ga = vec3(dot(a.rgb, vec3(0.299, 0.587, 0.114)));
    vec3 gb = vec3(dot(b.rgb, vec3(0.299, 0.587, 0.114)));
    vec3 color = p < 0.5 ? mix(a.rgb, ga, p * 2.0) : mix(gb, b.rgb, p * 2.0 - 1.0);
    if (p >= 0.45 && p <= 0.55) color = mix(ga, gb, (p - 0.45) * 10.0);
    gl_FragColor = vec4(color, 1.0);
}
