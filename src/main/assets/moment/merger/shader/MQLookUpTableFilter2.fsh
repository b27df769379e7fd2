precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D fromTexture;
// 512x512 lookup table: 8x8 tiles of 64x64, blue picks the tile, red and green the texel in it
uniform sampler2D maskImageTexture;
// strength of the table: 0 keeps the picture, 1 shows the looked-up colour
uniform float lutLevelValue;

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
    vec4 lut = mix(texture2D(maskImageTexture, t1), texture2D(maskImageTexture, t2), fract(blue));
    gl_FragColor = vec4(mix(c.rgb, lut.rgb, clamp(lutLevelValue, 0.0, 1.0)), c.a);
}
