precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D overTexture;

// The overlay is laid over the input by its own alpha.
void main() {
    vec4 base = texture2D(fromTexture, textureCoordinate);
    vec4 over = texture2D(overTexture, textureCoordinate);
    gl_FragColor = vec4(mix(base.rgb, over.rgb, over.a), max(base.a, over.a));
}
