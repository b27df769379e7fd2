precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;

void main() {
    gl_FragColor = texture2D(fromTexture, textureCoordinate);
}
