// Stand-in for the Easemob chat SDK's MessageBody (not served by any registry): a message's content.
package com.easemob.chat;

public abstract class MessageBody {
}
