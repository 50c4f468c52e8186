/*
 * Empty PABException subtype, distinguished from the others only by type.
 */
package net.cp.pabserver;

public class PABCharsetInvalidException extends PABException
{
}
