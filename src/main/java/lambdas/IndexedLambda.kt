package lambdas

/** A lambda slot of SolneNixStyleSelectionFragment, known only by its index. */
class IndexedLambda(val index: Int)
