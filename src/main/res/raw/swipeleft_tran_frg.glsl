precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// Swipe left: the new picture slides in from the right and pushes the old one out to the left.
void main() {
    vec2 uv = textureCoordinate;
    float p = clamp(amount, 0.0, 1.0);
    if (uv.x > 1.0 - p) {
        gl_FragColor = texture2D(toTexture, vec2(uv.x - (1.0 - p), uv.y));
    } else {
        gl_FragColor = texture2D(fromTexture, vec2(uv.x + p, uv.y));
    }
}
