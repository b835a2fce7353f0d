package webflow.modules.demo.collab;

/** Marks the classes of the chat. */
public interface ChatDebugFlags
{
}
