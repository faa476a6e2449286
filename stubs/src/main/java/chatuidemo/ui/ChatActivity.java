package chatuidemo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;

import java.util.List;

/**
 * Stand-in for the chat demo UI's chat screen (the chat service can't be had here): it opens the
 * conversation its extras name (userId, shown under allianceName) and shows its messages, kept by
 * the chat stand-in.
 */
public class ChatActivity extends Activity {
    private static ChatActivity activityInstance;
    public ChatFragment chatFragment;

    public static ChatActivity getActivityInstance() {
        return activityInstance;
    }

    /** The conversation on screen. */
    public class ChatFragment {
        final String conversationId;
        final TextView view;

        ChatFragment(String conversationId, TextView view) {
            this.conversationId = conversationId;
            this.view = view;
        }

        public void emptyHistory() {
            EMClient.getInstance().chatManager().deleteConversation(conversationId, true);
            show();
        }

        void show() {
            List<String> messages = EMClient.getInstance().chatManager().getConversation(conversationId);
            view.setText(getIntent().getStringExtra("allianceName") + "\n" + messages.size() + "条消息");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
        TextView view = new TextView(this);
        setContentView(view);
        chatFragment = new ChatFragment(getIntent().getStringExtra("userId"), view);
        chatFragment.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        chatFragment = null;
    }
}
