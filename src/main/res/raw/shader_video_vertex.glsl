attribute vec4 Position;
attribute vec2 TextureCoords;
uniform mat4 aMvpMatrix;
uniform mat4 aStMatrix;
varying vec2 textureCoordinate;

void main() {
    gl_Position = aMvpMatrix * Position;
    textureCoordinate = (aStMatrix * vec4(TextureCoords, 0.0, 1.0)).xy;
}
