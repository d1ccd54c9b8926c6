/*
 * Declares an empty interface, so implementers need provide no methods.
 */
package app.base.state;

public interface Initializer {

}
