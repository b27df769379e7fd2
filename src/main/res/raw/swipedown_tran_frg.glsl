precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// Swipe down: the new picture slides down from the top and pushes the old one out at the bottom.
void main() {
    vec2 uv = textureCoordinate;
    float p = clamp(amount, 0.0, 1.0);
    if (uv.y > 1.0 - p) {
        gl_FragColor = texture2D(toTexture, vec2(uv.x, uv.y - (1.0 - p)));
    } else {
        gl_FragColor = texture2D(fromTexture, vec2(uv.x, uv.y + p));
    }
}
