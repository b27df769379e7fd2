precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// The picture loses its colour as the effect runs.
void main() {
    vec4 c = texture2D(fromTexture, textureCoordinate);
    float g = dot(c.rgb, vec3(0.299, 0.587, 0.114));
    gl_FragColor = vec4(mix(c.rgb, vec3(g), clamp(amount, 0.0, 1.0)), c.a);
}
