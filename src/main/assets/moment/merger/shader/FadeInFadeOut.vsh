attribute vec4 Position;
attribute vec2 TextureCoords;
varying vec2 textureCoordinate;

void main() {
    gl_Position = Position;
    textureCoordinate = TextureCoords;
}
