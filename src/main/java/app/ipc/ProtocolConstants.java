/*
 * Holds one protocol version number, 2, as a public constant.
 */
package app.ipc;

public final class ProtocolConstants {
    public static final int PROTOCOL_VERSION = 2;
}
