precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
// effect progress and the picture size in pixels in offset.xy, looked up by name
uniform float strength;
uniform vec3 offset;

// Reflection in water: the lower half mirrors the upper half with a moving ripple and a darker tint.
void main() {
    vec2 uv = textureCoordinate;
    if (uv.y >= 0.5) {
        gl_FragColor = texture2D(fromTexture, uv);
    } else {
        float h = max(offset.y, 1.0);
        float wave = sin(uv.y * h * 0.15 + strength * 12.0) * 0.006;
        vec2 m = vec2(uv.x + wave, 1.0 - uv.y);
        vec4 c = texture2D(fromTexture, m);
        gl_FragColor = vec4(c.rgb * vec3(0.75, 0.82, 0.9), c.a);
    }
}
