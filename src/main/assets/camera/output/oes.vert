attribute vec4 aPosition;
attribute vec4 aTexture;
uniform mat4 transformMatrix;
varying vec2 vTextureCoord;

void main() {
    gl_Position = aPosition;
    vTextureCoord = (transformMatrix * aTexture).xy;
}
