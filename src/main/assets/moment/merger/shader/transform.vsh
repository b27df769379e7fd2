attribute vec4 Position;
attribute vec2 TextureCoords;
uniform mat4 mvpMatrix;
uniform mat4 transformMatrix;
varying vec2 textureCoordinate;

void main() {
    gl_Position = mvpMatrix * Position;
    textureCoordinate = (transformMatrix * vec4(TextureCoords, 0.0, 1.0)).xy;
}
