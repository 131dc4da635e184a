/*
 * Vertex kinds that Vertex's start, end and normal checks test.
 */
package info.fenlalor.cfg;

public enum VertexType {
    START, END, NORMAL
}
