/*
 * Empty PABException subtype declared by the PABContact attribute setters and email methods.
 */
package net.cp.pabserver;

public class PABAttributeInvalidException extends PABException
{
}
