precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D gaussTexture;
uniform float leftIndex;
uniform float rightIndex;

// Three panels across: the sharp picture fills the middle one, the blurred copy the two sides.
void main() {
    vec2 uv = textureCoordinate;
    if (uv.x < leftIndex || uv.x > rightIndex) {
        gl_FragColor = texture2D(gaussTexture, uv);
    } else {
        float x = (uv.x - leftIndex) / max(rightIndex - leftIndex, 0.0001);
        gl_FragColor = texture2D(fromTexture, vec2(x, uv.y));
    }
}
