precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
uniform sampler2D toTexture;
// transition progress 0..1 (the filter looks it up by name)
uniform float amount;

// Colour lookup table: toTexture holds a 512x512 LUT of 8x8 tiles of 64x64 (blue picks the tile).
void main() {
    vec4 c = texture2D(fromTexture, textureCoordinate);
    float blue = c.b * 63.0;
    vec2 q1;
    q1.y = floor(floor(blue) / 8.0);
    q1.x = floor(blue) - q1.y * 8.0;
    vec2 q2;
    q2.y = floor(ceil(blue) / 8.0);
    q2.x = ceil(blue) - q2.y * 8.0;
    vec2 t1 = (q1 * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * c.rg);
    vec2 t2 = (q2 * 0.125) + 0.5 / 512.0 + ((0.125 - 1.0 / 512.0) * c.rg);
    vec4 lut = mix(texture2D(toTexture, t1), texture2D(toTexture, t2), fract(blue));
    gl_FragColor = vec4(lut.rgb, c.a);
}
