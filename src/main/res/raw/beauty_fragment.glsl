precision mediump float;
varying vec2 vTexCoord;
uniform sampler2D uTexture;
uniform float uWidth;
uniform float uHeight;
uniform float uSmooth;
uniform float uWhite;
uniform int uRadius;

// Edge-preserving smoothing (neighbours close in colour weigh more, so edges stay sharp) blended
// in by uSmooth, then a log-curve tone lift whose strength grows as uWhite rises above 0.5.
void main() {
    vec4 center = texture2D(uTexture, vTexCoord);
    vec2 texel = vec2(2.0 / max(uWidth, 1.0), 2.0 / max(uHeight, 1.0));
    vec3 sum = vec3(0.0);
    float weightSum = 0.0;
    for (int x = -5; x <= 5; x++) {
        for (int y = -5; y <= 5; y++) {
            if (x < -uRadius || x > uRadius || y < -uRadius || y > uRadius) continue;
            vec3 c = texture2D(uTexture, vTexCoord + vec2(float(x), float(y)) * texel).rgb;
            float d = distance(c, center.rgb);
            float w = exp(-d * d * 40.0);
            sum += c * w;
            weightSum += w;
        }
    }
    vec3 color = mix(center.rgb, sum / max(weightSum, 0.0001), uSmooth);
    float strength = clamp((uWhite - 0.5) * 2.0, 0.0, 1.0);
    float beta = 2.0 + strength * 6.0;
    vec3 lifted = log(color * (beta - 1.0) + 1.0) / log(beta);
    gl_FragColor = vec4(mix(color, lifted, strength), center.a);
}
