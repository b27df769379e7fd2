precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D bmpTexture;

// The bitmap is laid over the input by its own alpha.
void main() {
    vec4 base = texture2D(fromTexture, textureCoordinate);
    vec4 bmp = texture2D(bmpTexture, textureCoordinate);
    gl_FragColor = vec4(mix(base.rgb, bmp.rgb, bmp.a), max(base.a, bmp.a));
}
