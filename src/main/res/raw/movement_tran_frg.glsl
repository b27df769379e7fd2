precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// Movement: both pictures move up together, the new one follows the old one in from below.
void main() {
    vec2 uv = textureCoordinate;
    float p = clamp(amount, 0.0, 1.0);
    float y = uv.y - p;
    if (y >= 0.0) {
        gl_FragColor = texture2D(fromTexture, vec2(uv.x, y));
    } else {
        gl_FragColor = texture2D(toTexture, vec2(uv.x, y + 1.0));
    }
}
