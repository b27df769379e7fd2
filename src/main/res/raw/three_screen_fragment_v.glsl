precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
uniform float leftIndex;
uniform float rightIndex;

// Three panels stacked: the sharp picture fills the middle one, the second texture the top and bottom.
void main() {
    vec2 uv = textureCoordinate;
    if (uv.y < leftIndex || uv.y > rightIndex) {
        gl_FragColor = texture2D(toTexture, uv);
    } else {
        float y = (uv.y - leftIndex) / max(rightIndex - leftIndex, 0.0001);
        gl_FragColor = texture2D(fromTexture, vec2(uv.x, y));
    }
}
