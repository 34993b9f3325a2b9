/*
 * Abstract base that combines f1 and e0_2 and adds no members itself.
 */
package app.dispatch

import bc.e0_2
import bc.f1

abstract class DispatchedTask : f1(), e0_2
