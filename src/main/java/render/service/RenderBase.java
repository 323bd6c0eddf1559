/*
 * Empty abstract base type with no fields or methods.
 */
package render.service;

public abstract class RenderBase {
}
