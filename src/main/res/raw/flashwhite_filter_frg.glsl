precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// A white flash that peaks halfway through.
void main() {
    vec4 c = texture2D(fromTexture, textureCoordinate);
    float f = sin(clamp(amount, 0.0, 1.0) * 3.14159265);
    gl_FragColor = vec4(mix(c.rgb, vec3(1.0), f), c.a);
}
