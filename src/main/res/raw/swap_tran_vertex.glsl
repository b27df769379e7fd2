attribute vec4 Position;
attribute vec2 TextureCoords;
uniform mat4 aMvpMatrix;
varying vec2 textureCoordinate;

void main() {
    gl_Position = aMvpMatrix * Position;
    textureCoordinate = TextureCoords;
}
