precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D yTexture;
uniform sampler2D uvTexture;

// NV21 to RGB (BT.601)
void main() {
    float y = texture2D(yTexture, textureCoordinate).r;
    vec2 vu = texture2D(uvTexture, textureCoordinate).ra - vec2(0.5);
    float r = y + 1.402 * vu.x;
    float g = y - 0.344 * vu.y - 0.714 * vu.x;
    float b = y + 1.772 * vu.y;
    gl_FragColor = vec4(r, g, b, 1.0);
}
