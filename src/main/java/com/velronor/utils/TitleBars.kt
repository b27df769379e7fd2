package com.velronor.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.LocalAppColorScheme
import com.jalsanor.gopro.R

/**
 * Title bar taking the title as a string id: back icon, centred 18sp title and a 44dp slot on the
 * right, laid out like the bar in ComposeUiComponents (whose right action is not shown either).
 */
@Composable
fun TitleBar(titleId: Int, onBack: () -> Unit, onRightClick: () -> Unit) {
    val colors = LocalAppColorScheme.current
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(R.mipmap.ic_back_w),
            contentDescription = "back",
            modifier = Modifier.clickable(onClick = onBack),
            tint = colors.primaryText,
        )
        Text(
            text = stringResource(titleId),
            modifier = Modifier.weight(1f),
            color = colors.primaryText,
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.width(44.dp))
    }
}
