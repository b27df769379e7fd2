precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform int uBlurRadius;
uniform vec2 uBlurOffset;
uniform float uSumWeight;

// One pass of a separable Gaussian blur along uBlurOffset; sigma = radius / 3, weights divided by their sum.
void main() {
    float sigma = max(float(uBlurRadius) / 3.0, 0.5);
    float norm = 0.39894228 / sigma;
    vec4 sum = vec4(0.0);
    for (int i = -30; i <= 30; i++) {
        if (i < -uBlurRadius || i > uBlurRadius) continue;
        float fi = float(i);
        float weight = exp(-(fi * fi) / (2.0 * sigma * sigma)) * norm;
        sum += texture2D(fromTexture, textureCoordinate + uBlurOffset * fi) * weight;
    }
    gl_FragColor = sum / max(uSumWeight, 0.0001);
}
