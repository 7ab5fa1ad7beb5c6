package unnamed.r8

// MainScreen's R8 callback type names dd0 and fd0 as Kotlin function types. They live in their own
// package so that an explicit import reaches them before the Java interfaces unnamed.dd0/fd0, and
// the names Callback and ValueCallback stay usable beside them.

typealias dd0 = unnamed.Callback
typealias fd0 = unnamed.ValueCallback
