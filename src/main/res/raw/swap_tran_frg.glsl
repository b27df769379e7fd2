precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// Swap: the two pictures trade places; the old one shrinks back to the left, the new one comes forward from the right.
void main() {
    vec2 uv = textureCoordinate;
    float p = clamp(amount, 0.0, 1.0);
    float fromScale = 1.0 - 0.3 * p;
    float toScale = 0.7 + 0.3 * p;
    vec2 fromUv = (uv - vec2(0.5 - 0.5 * p, 0.5)) / fromScale + 0.5;
    vec2 toUv = (uv - vec2(1.0 - 0.5 * p, 0.5)) / toScale + 0.5;
    vec4 color = vec4(0.0, 0.0, 0.0, 1.0);
    bool inFrom = all(greaterThanEqual(fromUv, vec2(0.0))) && all(lessThanEqual(fromUv, vec2(1.0)));
    bool inTo = all(greaterThanEqual(toUv, vec2(0.0))) && all(lessThanEqual(toUv, vec2(1.0)));
    if (p < 0.5) {
        if (inTo) color = texture2D(toTexture, toUv);
        if (inFrom) color = texture2D(fromTexture, fromUv);
    } else {
        if (inFrom) color = texture2D(fromTexture, fromUv);
        if (inTo) color = texture2D(toTexture, toUv);
    }
    gl_FragColor = color;
}
