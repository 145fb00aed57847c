/*
 * Declares an empty, instantiable base class with no fields or behavior.
 */
package app.placeholder;

public class EmptyBase {

}
