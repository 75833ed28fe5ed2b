// Stand-in for the app's remote service (not the real one): one operation (inCode) of the service.
package standin.service;

/** Answers one inCode: return Codes.ok(content) or Codes.fail(status, message), or throw Codes.Failure. */
public interface CodeHandler {
	Object handle(Request r) throws Exception;
}
