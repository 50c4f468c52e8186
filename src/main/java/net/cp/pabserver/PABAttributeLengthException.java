/*
 * Empty PABException subtype with no fields or methods of its own.
 */
package net.cp.pabserver;

public class PABAttributeLengthException extends PABException
{
}
