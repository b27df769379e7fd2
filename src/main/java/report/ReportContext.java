package report;

/** Source of the context a language/report helper works in; MediaAdapter(BaseLibActivity, ReportContext) takes one. */
public interface ReportContext {
}
