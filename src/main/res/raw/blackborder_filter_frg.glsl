precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// Cinema bars: black borders slide in at the top and bottom.
void main() {
    vec2 uv = textureCoordinate;
    float bar = 0.12 * clamp(amount, 0.0, 1.0);
    if (uv.y < bar || uv.y > 1.0 - bar) {
        gl_FragColor = vec4(0.0, 0.0, 0.0, 1.0);
    } else {
        gl_FragColor = texture2D(fromTexture, uv);
    }
}
