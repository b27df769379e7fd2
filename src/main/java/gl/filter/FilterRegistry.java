/*
 * Plain holder with one public field for each of the eleven ShaderVariant blend filter types. It
 * has no logic, so callers assign and read the instances directly.
 */
package gl.filter;

public final class FilterRegistry {
    public ShaderVariantOne stageTenFilter;
    public ShaderVariantTwo stageNineFilter;
    public ShaderVariantThree stageOneFilter;
    public ShaderVariantFour stageElevenFilter;
    public ShaderVariantFive stageTwoFilter;
    public ShaderVariantSix stageThreeFilter;
    public ShaderVariantSeven stageFourFilter;
    public ShaderVariantEight stageFiveFilter;
    public ShaderVariantNine stageSixFilter;
    public ShaderVariantTen stageSevenFilter;
    public ShaderVariantEleven stageEightFilter;

}
