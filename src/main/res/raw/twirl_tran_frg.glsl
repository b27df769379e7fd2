precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// Twirl: the picture swirls around the centre, most strongly halfway, while the pictures cross-fade.
void main() {
    vec2 uv = textureCoordinate;
    float p = clamp(amount, 0.0, 1.0);
    vec2 d = uv - 0.5;
    float r = length(d);
    float angle = sin(p * 3.14159265) * 6.0 * max(0.7 - r, 0.0);
    float c = cos(angle);
    float s = sin(angle);
    vec2 twisted = vec2(d.x * c - d.y * s, d.x * s + d.y * c) + 0.5;
    gl_FragColor = mix(texture2D(fromTexture, twisted), texture2D(toTexture, twisted), p);
}
