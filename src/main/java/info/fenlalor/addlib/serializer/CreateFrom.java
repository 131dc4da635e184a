/*
 * Declares three fixed choices that carry no fields or behavior of their own.
 */
package info.fenlalor.addlib.serializer;

public enum CreateFrom {
    VARINDEX,
    VARNAME,
    VARNAMEANDVARINDEX,
}
